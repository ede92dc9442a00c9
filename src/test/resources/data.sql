-- rows shared by all tests; birthdays are computed from today
insert into school values ('s1', 120, 'playabc', '中心一'), ('s2', 50, 'playabc', '中心二'), ('s3', 120, 'tomato', '中心三');
insert into parent_info (puid, phone, name, avatar) values ('p1', '13812345678', '张妈妈', null), ('p2', '13900000002', '王爸爸', 'a/p2.png'),
  ('p3', '13900000003', '赵', null), ('p4', '13900000004', '钱', null), ('p5', '13700000005', '孙', null);
insert into student_info (suid, puid, name, sex, birthday, avatar, create_time) values
  ('c1', 'p1', '张小花', '女', formatdatetime(dateadd(month, -66, current_date), 'yyyy-MM-dd'), null, 1),
  ('c2', 'p1', '张小虎', '男', formatdatetime(dateadd(month, -36, current_date), 'yyyy-MM-dd'), 'a/c2.png', 2);
insert into contract values ('k1', 'playabc', 'p1', 'c1', 's1');
insert into student_school values ('c1', 's1');
insert into student_school_contract values ('x1', 'c1', 's1', 20, 5), ('x2', 'c1', 's1', 10, 0), ('x3', 'c1', 's3', 100, 0);
insert into fuser_role values ('f1', 's1', 'master', 1), ('f2', 's1', 'fu_master', 1), ('f3', 's1', 'master', 0), ('f4', 's1', 'teacher', 1);
insert into market_case_pool (id, school_id, phone, adviser) values ('case5', 's1', '13700000005', 'f9');
insert into level values ('L1', 'playabc', '一级', 0, 4), ('L2', 'playabc', '二级', 4, 7), ('T1', 'tomato', 'T', 0, 10);
insert into play_title values ('t1', '新手', 1), ('t2', '达人', 3);
insert into fans_relation values ('playabc', 'p2', 'p1', 0), ('playabc', 'p3', 'p1', 0), ('playabc', 'p1', 'p2', 0), ('tomato', 'p4', 'p1', 0);
insert into user_sign values ('p1', 'c1', '2026-01-01'), ('p1', 'c1', '2026-01-02'), ('p1', 'c1', '2026-01-03');
insert into reservation (brand, uid, school_id, status) values ('playabc', 'p3', 'x', 1), ('playabc', 'p3', 'y', 1),
  ('playabc', 'p3', 'z', 1), ('playabc', 'p4', 's1', 1);
insert into news_topic values (1, 0, '新闻', 1), (11, 1, '动态', 2), (12, 1, '活动', 1);
insert into news_info values ('n1', 'sc', 11, '一', 'news/1.png', '', 100), ('n2', 'sc', 11, '二', null, '', 300),
  ('n3', 'sc', 11, '三', null, '', 200), ('n4', 'sc', 12, '四', null, '', 400);
