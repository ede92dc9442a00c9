create table news_topic (id int primary key, parent_id int, name varchar(64), seq int);
create table news_info (id varchar(32) primary key, school varchar(32), topic_id int, title varchar(255), pic varchar(255),
  content text, create_time bigint);
